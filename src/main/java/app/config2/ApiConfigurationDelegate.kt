package app.config2

import jp.ralralia.network.client.ConfigurationManager

/**
 * Delegates every [ConfigurationManager] value to the wrapped configuration.
 */
internal class ApiConfigurationDelegate(apiConfiguration: ConfigurationManager) :
    ConfigurationManager by apiConfiguration
