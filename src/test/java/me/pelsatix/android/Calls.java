package me.pelsatix.android;

import android.content.Intent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A listener of any interface that notes each call as "method", or "method:" and its first argument's
 * action (an intent) or simple class name.
 */
public class Calls implements InvocationHandler {

    public final List<String> seen = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> T as(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        if (args == null) {
            seen.add(method.getName());
        } else {
            Object first = args[0];
            seen.add(method.getName() + ":"
                    + (first instanceof Intent ? ((Intent) first).getAction() : first.getClass().getSimpleName()));
        }
        return null;
    }

    /** The calls made for objects of that simple class name, without it. */
    public List<String> of(String name) {
        List<String> calls = new ArrayList<>();
        for (String call : seen) {
            if (call.endsWith(":" + name)) {
                calls.add(call.substring(0, call.indexOf(':')));
            }
        }
        return calls;
    }
}
