// Part of the replacement for the Borland JB util classes: the event type EventMulticaster delivers.
package com.borland.jb.util;

import java.util.EventListener;
import java.util.EventObject;

/** An event that knows which listener method receives it. */
public abstract class DispatchableEvent extends EventObject {
  public DispatchableEvent(Object source) {
    super(source);
  }

  public abstract void dispatch(EventListener listener);
}
