/*
 * Logging contract that LogUtilsLib calls into. Each level has a tag-plus-message form, a varargs
 * form and an F form that takes a format string with arguments. log takes an explicit priority and
 * throwable, and t returns a Printer for a given tag. addAdapter and clearLogAdapters manage the
 * registered LogAdapter sinks.
 */
package com.zalvora.log.printer;

import com.zalvora.log.adapter.LogAdapter;

public interface Printer {

    Printer t(String tag);

    void v(String tag,String message);

    void v(String tag,Object... args);

    void vF(String tag,String message, Object... args);


    void d(String tag,String message);

    void d(String tag,Object... args);

    void dF(String tag,String message, Object... args);


    void i(String tag,String message);

    void i(String tag,Object... args);

    void iF(String tag,String message, Object... args);


    void w(String tag,String message);

    void w(String tag,Object... args);

    void wF(String tag,String message, Object... args);


    void e(String tag,String message);

    void e(String tag,Object... args);

    void eF(String tag,String message, Object... args);

    void e(Throwable throwable, String message, Object... args);

    void log(int priority,String tag, String message, Throwable throwable);

    void d(Object msg);

    void addAdapter(LogAdapter adapter);

    void clearLogAdapters();

}
