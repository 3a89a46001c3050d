// Stand-in for SmartShow (not served / cannot run here): named values that style one toast.
package com.coder.zzq.smartshow.toast;

import java.util.HashMap;
import java.util.Map;

public class UIArguments {
    private final Map<String, Object> args = new HashMap<>();

    public UIArguments(Map<String, Object> args) {
        if (args != null) {
            this.args.putAll(args);
        }
    }

    public Object getArg(String name) {
        return args.get(name);
    }

    public boolean isEmpty() {
        return args.isEmpty();
    }
}
