// Replacement for the Borland JB class of this name: written from the callers in src/main/java.
package com.borland.jb.util;

import java.util.EventListener;
import java.util.concurrent.CopyOnWriteArrayList;

/** A list of listeners that each event is delivered to. */
public class EventMulticaster {
  private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();

  public void add(EventListener listener) {
    listeners.addIfAbsent(listener);
  }

  public void remove(EventListener listener) {
    listeners.remove(listener);
  }

  public boolean hasListeners() {
    return !listeners.isEmpty();
  }

  public void dispatch(DispatchableEvent event) {
    for (EventListener l : listeners)
      event.dispatch(l);
  }
}
