// Stand-in for the Cocos2d-x engine's JS bridge: the engine is not rebuilt. It prints each script
// that Java hands to JS and keeps them in order.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> scripts = new ArrayList<>();

    public static void evalString(String value) {
        System.out.println("JS <- " + value);
        scripts.add(value);
    }
}
