// Plain stand-in for Forge's event bus: listeners by event class, generic type and priority.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class BusBuilder implements IEventBus {
    private record Listener(EventPriority priority, Class<?> eventType, Type genericType, Consumer<Event> consumer) { }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static IEventBus build() {
        return new BusBuilder();
    }

    /** A class registers its static @SubscribeEvent methods, an object its instance ones. */
    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != isClass) continue;
            Type parameter = method.getGenericParameterTypes()[0];
            Type generic = parameter instanceof ParameterizedType p ? p.getActualTypeArguments()[0] : null;
            Object receiver = isClass ? null : target;
            add(new Listener(subscribe.priority(), method.getParameterTypes()[0], generic, event -> {
                try {
                    method.invoke(receiver, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                }
            }));
        }
    }

    /**
     * The event class of a lambda is not known here; an event of the wrong class makes the lambda's
     * own cast fail (its frame is hidden, so the cast shows as thrown here), and that class is skipped
     * from then on.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Set<Class<?>> refused = new HashSet<>();
        add(new Listener(EventPriority.NORMAL, Event.class, null, event -> {
            if (refused.contains(event.getClass())) return;
            try {
                ((Consumer<Event>) consumer).accept(event);
            } catch (ClassCastException e) {
                if (!e.getStackTrace()[0].getClassName().equals(BusBuilder.class.getName())) throw e;
                refused.add(event.getClass());
            }
        }));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(priority, eventType, null, (Consumer<Event>) consumer));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClass, Consumer<T> consumer) {
        add(new Listener(EventPriority.NORMAL, GenericEvent.class, genericClass, (Consumer<Event>) (Consumer<?>) consumer));
    }

    private void add(Listener listener) {
        List<Listener> sorted = new ArrayList<>(listeners);
        sorted.add(listener);
        sorted.sort(Comparator.comparing(Listener::priority));
        listeners.clear();
        listeners.addAll(sorted);
    }

    /** Returns true when the event was cancelled. */
    @Override
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (!listener.eventType().isInstance(event) || event.isCanceled()) continue;
            if (listener.genericType() != null && !(event instanceof GenericEvent<?> g && listener.genericType().equals(g.getGenericType()))) continue;
            listener.consumer().accept(event);
        }
        return event.isCanceled();
    }
}
