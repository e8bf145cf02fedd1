package app.config2

/**
 * Delegates every [ApiConfiguration] value to the wrapped configuration.
 */
internal class ApiConfigurationDelegate(apiConfiguration: ApiConfiguration) :
    ApiConfiguration by apiConfiguration
