package com.melnetec.sandstalk;

import android.app.Application;

import com.facebook.react.ReactHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactBridge;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

/**
 * The host's part of React Native in tests (its JavaScript engine and bridge are native code): a bridge
 * that runs queued work at once and records every call made to a JavaScript module, and a ReactHost
 * whose current context is that bridge's.
 */
public final class FakeReact {
    /** Each call to a JavaScript module: module name, method, arguments. */
    public static final List<List<Object>> calls = new ArrayList<>();
    public static ReactApplicationContext context;

    private FakeReact() {
    }

    /** A new context on a fresh recording bridge; TestMainApplication's reactHost answers it. */
    public static ReactApplicationContext start(Application app) {
        SoLoader.setSystemLoadLibraryWrapper(name -> { });
        calls.clear();
        context = new ReactApplicationContext(app);
        context.initializeWithInstance(proxy(CatalystInstance.class, (method, args) -> {
            switch (method) {
                case "getReactQueueConfiguration":
                    MessageQueueThread queue = proxy(MessageQueueThread.class, (m, a) -> {
                        if (m.equals("runOnQueue")) { ((Runnable) a[0]).run(); return true; }
                        if (m.equals("callOnQueue")) { FutureTask<?> task = new FutureTask<>((java.util.concurrent.Callable<?>) a[0]); task.run(); return task; }
                        return m.equals("isOnThread") ? true : null;
                    });
                    return proxy(ReactQueueConfiguration.class, (m, a) -> m.equals("destroy") ? null : queue);
                case "getJSModule":
                    Class<?> module = (Class<?>) args[0];
                    return proxy(module, (m, a) -> {
                        List<Object> call = new ArrayList<>(Arrays.asList(module.getSimpleName(), m));
                        if (a != null) call.addAll(Arrays.asList(a));
                        calls.add(call);
                        return null;
                    });
                case "hasRunJSBundle":
                    return true;
                default:
                    return null;
            }
        }));
        // Building the proxy ran React's static bridge init (its libraries "loaded" through the no-op
        // wrapper); marked as not done, React's markers stay off the native code they would call.
        ReflectionHelpers.setStaticField(ReactBridge.class, "sDidInit", false);
        return context;
    }

    /** The events emitted to JavaScript under this name, each as its payload. */
    public static List<Object> emitted(String event) {
        List<Object> payloads = new ArrayList<>();
        for (List<Object> call : calls)
            if (call.get(1).equals("emit") && call.get(2).equals(event)) payloads.add(call.get(3));
        return payloads;
    }

    public static ReactHost host() {
        return proxy(ReactHost.class, (method, args) -> method.equals("getCurrentReactContext") ? context : null);
    }

    interface Handler {
        Object invoke(String method, Object[] args) throws Exception;
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, Handler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getName().equals("hashCode") && m.getParameterCount() == 0) return System.identityHashCode(p);
            if (m.getName().equals("equals") && m.getParameterCount() == 1) return p == a[0];
            if (m.getName().equals("toString") && m.getParameterCount() == 0) return type.getSimpleName();
            Object result = handler.invoke(m.getName(), a);
            Class<?> r = m.getReturnType();
            return result == null && r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : result;
        });
    }

    /** Native maps cannot load on the JVM: React Native's Java-only maps stand in. */
    @Implements(Arguments.class)
    public static class ShadowArguments {
        @Implementation
        public static WritableMap createMap() {
            return new JavaOnlyMap();
        }

        @Implementation
        public static WritableArray createArray() {
            return new JavaOnlyArray();
        }
    }
}
