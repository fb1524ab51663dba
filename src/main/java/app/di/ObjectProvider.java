package app.di;

public final class ObjectProvider implements D6.b_2 {
    @Override
    public final Object get() {
        // Each call returns a fresh instance; caching is left to the wrapper that holds this
        // provider.
        return new z6.g_2();
    }
}
