// Stand-in for Blankj's com.blankj.rxbus.RxBus, written from the app's callers.
package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Event bus. subscribe(subscriber, new Callback<E>() {...}) receives every posted event that is
 * an E, on the main thread, until unregister(subscriber). A subscriber that subscribes again for
 * the same event type replaces its earlier callback.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    private final List<Subscription> subscriptions = new ArrayList<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public <T> void subscribe(Object subscriber, Callback<T> callback) {
        Class<?> eventType = eventTypeOf(callback);
        synchronized (subscriptions) {
            Iterator<Subscription> it = subscriptions.iterator();
            while (it.hasNext()) {
                Subscription s = it.next();
                if (s.subscriber == subscriber && s.eventType == eventType) {
                    it.remove();
                }
            }
            subscriptions.add(new Subscription(subscriber, eventType, callback));
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscriptions) {
            Iterator<Subscription> it = subscriptions.iterator();
            while (it.hasNext()) {
                if (it.next().subscriber == subscriber) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Events posted here carry no tag, and none is kept for subscribers that come later, unlike
     * Blankj's RxBus, which also offers tagged and sticky posts.
     */
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object event) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.eventType.isInstance(event)) {
                    targets.add(s);
                }
            }
        }
        for (Subscription s : targets) {
            ((Callback<Object>) s.callback).onEvent(event);
        }
    }

    /**
     * The E of the callback's class declaration "extends Callback<E>".
     */
    private static Class<?> eventTypeOf(Callback<?> callback) {
        Type type = callback.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType) {
                arg = ((ParameterizedType) arg).getRawType();
            }
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return Object.class;
    }

    private static class Subscription {
        final Object subscriber;
        final Class<?> eventType;
        final Callback<?> callback;

        Subscription(Object subscriber, Class<?> eventType, Callback<?> callback) {
            this.subscriber = subscriber;
            this.eventType = eventType;
            this.callback = callback;
        }
    }

    public abstract static class Callback<T> {

        public abstract void onEvent(T t);
    }
}
