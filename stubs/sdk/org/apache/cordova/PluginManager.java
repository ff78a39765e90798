// Stand-in for Cordova 2.x's plugin manager (see CordovaWebView here): it keeps the plugin class
// registered under each service name; a plugin is loaded only when a page first calls it.
package org.apache.cordova;

import java.util.LinkedHashMap;
import java.util.Map;

public class PluginManager {
    private final Map<String, String> services = new LinkedHashMap<String, String>();

    public void addService(String service, String className) {
        services.put(service, className);
    }
}
