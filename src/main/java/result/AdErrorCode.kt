/*
 * Short names in package result for the ad load and show error enums.
 */
package result

typealias AdErrorCode = com.example.livecamera.domain.common.AdError.AdLoadError

typealias ShowErrorCode = com.example.livecamera.domain.common.AdError.AdShowError
