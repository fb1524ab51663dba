package app.errors;

/**
 * Extends Error rather than Exception, so it is unchecked and ordinary catch (Exception) blocks
 * will not intercept it.
 */
public final class ResourceError extends Error {

  /**
   * Constructs a new {@code ResourceError} with the specified detail
   * message. The cause is not initialized, and may subsequently be
   * initialized by a call to {@link #initCause}.
   *
   * @param message the detail message. The detail message is saved for
   *                later retrieval by the {@link #getMessage()} method.
   */
  public ResourceError(String message) {
    super(message);
  }

  /**
   * Constructs a new {@code ResourceError} with the specified cause and a
   * detail message of {@code (cause==null ? null : cause.toString())} (which
   * typically contains the class and detail message of {@code cause}).
   *
   * @param cause the cause (which is saved for later retrieval by the
   *              {@link #getCause()} method).  (A <tt>null</tt> value is
   *              permitted, and indicates that the cause is nonexistent or
   *              unknown.)
   */
  public ResourceError(Throwable cause) {
    // Passing the cause makes the message its toString, or null when the cause is null.
    super(cause);
  }
}
