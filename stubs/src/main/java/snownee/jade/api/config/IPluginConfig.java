// Plain stand-in for Jade's IPluginConfig: the plugins' options (none are read here).
package snownee.jade.api.config;

public interface IPluginConfig {
}
