package com.codename1.j.g;

import com.codename1.j.b.e;
import com.codename1.j.b.f;
import com.codename1.j.d_2;
import com.codename1.j.f.d;
import com.codename1.j.h;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds registered listeners and dispatches events to them, either directly
 * or through a {@link Runnable} handed to the display.
 */
public class a {
    /**
     * Stays null until the first listener is added, so every reader checks for null before using
     * it.
     */
    private ArrayList<Object> listeners;

    /**
     * Adds the given listener to the event dispatcher
     *
     * @param l the listener to register
     */
    public synchronized void a(Object l) {
        // A null listener is ignored, and one already registered is not added again, so each
        // listener is notified at most once per event.
        if(l != null) {
            if(listeners == null) {
                listeners = new ArrayList<Object>();
            }
            if (!listeners.contains(l)) {
                listeners.add(l);
            }
        }
    }
    
    /**
     * Returns the listeners added to the dispatcher as a collection
     * 
     * @return the listeners, or null if none were ever added
     */
    public Collection a() {
        // Returns the live list itself, not a copy, so later adds and removes show through it.
        return listeners;
    }

    /**
     * Removes the given listener from the dispatcher
     *
     * @param l the listener to remove
     */
    public synchronized void b(Object l) {
        // Removing from a dispatcher that never had a listener does nothing.
        if(listeners != null) {
            listeners.remove(l);
        }
    }
    
    
    /**
     * When true, queued dispatches use the shared dispatcher, which reads the pending fields when
     * it runs instead of when it is created.
     */
    private boolean deferred = false;
    
    private final Runnable dispatcher = new Dispatch();
    
    /**
     * Hands the event values from a firing method to the Dispatch it creates; cleared again right
     * after queuing.
     */
    private Object pendingArg;
    
    private Object[] pendingArray;
    
    /**
     * Dispatch.run tests these flags in a fixed order (string, event, component, pair, second
     * pair, component args), and the first one set picks the listener method.
     */
    boolean secondPairPending;
    
    /**
     * Notifies the listeners with the given pair of values; listeners
     * receive the index first and the type second.
     *
     * @param type the first value
     * @param index the second value
     */
    public void a(int type, int index) {
        if(listeners != null && listeners.size() != 0) {
            // When h.c().g() is true the listeners are called on this thread; otherwise a Dispatch
            // is queued, whose run throws unless h.c().g() is true.
            boolean invokeNow = h.c().g();
            
            // optimize the common case of single listener
            if(invokeNow && listeners.size() == 1) {
                ((com.codename1.j.b.c)listeners.get(0)).a(index, type);
            } else {
                com.codename1.j.b.c[] arr;
                // Copy the listeners under the lock so that adds or removes during the callbacks
                // don't change who receives this event.
                synchronized(this) {
                    arr = new com.codename1.j.b.c[listeners.size()];
                    for(int i = 0 ; i < arr.length ; i++) {
                        arr[i] = (com.codename1.j.b.c)listeners.get(i);
                    }
                }
                if(invokeNow) {
                    a(arr, index, type);
                } else {
                    pairPending = true;
                    pendingArray = arr;
                    // Stored as {index, type}; run reads [0] and [1] and passes them on in the
                    // same order.
                    pendingArg = new int[]{index, type};
                    if(deferred) {
                        h.c().c(dispatcher);
                    } else {
                        // A new Dispatch copies pendingArg and pendingArray in its constructor, so
                        // clearing them below doesn't affect the queued call.
                        h.c().a(new Dispatch());
                    }
                    pendingArray = null;   
                    pendingArg = null;
                }
            }
        }
    }
    
    boolean pairPending;
    /**
     * Each listener receives index first and type second, the reverse of this method's public
     * caller.
     */
    private void a(com.codename1.j.b.c[] arr, int index, int type) {
        for(int i = 0 ; i < arr.length ; i++) {
            arr[i].a(index, type);
        }
    }
    
    /**
     * Notifies all listeners about an event from the given source
     *
     * @param source the source of the event
     * @param command the name passed along with the event
     * @param param the first value passed along with the event
     * @param ev the second value passed along with the event
     */
    public void a(d_2 source, String command, Object param, Object ev) {
        if(listeners != null && listeners.size() != 0) {
            com.codename1.a.a[] arr;
            synchronized(this) {
                arr = new com.codename1.a.a[listeners.size()];
                for(int i = 0 ; i < arr.length ; i++) {
                    arr[i] = (com.codename1.a.a)listeners.get(i);
                }
            }
            if(h.c().g()) {
                a(arr, source, command, param, ev);
            } else {
                componentArgsPending = true;
                pendingArray = arr;
                pendingArg = new Object[]{source, command, param, ev};
                if(deferred) {
                    h.c().c(dispatcher);
                } else {
                    h.c().a(new Dispatch());
                }
                pendingArray = null;   
                pendingArg = null;
            }
        }
    }
    
    boolean componentArgsPending;
    private void a(com.codename1.a.a[] arr, d_2 source, String command, Object param, Object ev) {
        for(int i = 0 ; i < arr.length ; i++) {
            arr[i].a(source, command, param, ev);
        }
    }
    
    boolean stringPending;
    /**
     * Notifies listeners with a name and a value; when it can't notify them
     * directly it only queues the notification while dispatch is allowed
     *
     * @param name the name of the event
     * @param value the value of the event
     */
    public void a(String name, d value) {
        // Off the h.c().g() path this method never uses the shared dispatcher, even when deferred
        // is set.
        if(listeners != null && listeners.size() != 0) {
            boolean invokeNow = h.c().g();
            
            // optimize the common case of single listener
            if(invokeNow && listeners.size() == 1) {
                ((f)listeners.get(0)).a(name, value);
            } else {
                f[] arr;
                synchronized(this) {
                    arr = new f[listeners.size()];
                    for(int i = 0 ; i < arr.length ; i++) {
                        arr[i] = (f)listeners.get(i);
                    }
                }
                if(invokeNow) {
                    a(arr, name, value);
                } else {
                    // Otherwise the notification is dropped unless the static dispatchAllowed flag
                    // is set.
                    if (dispatchAllowed) {
                        stringPending = true;
                        pendingArray = arr;
                        pendingArg = new Object[]{name, value};
                        h.c().a(new Dispatch());
                        pendingArray = null;   
                        pendingArg = null;
                    }
                }
            }
        }
    }
    private void a(f[] arr, String name, d value) {
        for(int i = 0 ; i < arr.length ; i++) {
            arr[i].a(name, value);
        }
    }
    
    boolean eventPending;
    /**
     * A null event reaches every listener; a non-null one stops reaching further listeners once
     * aevt.g() returns true.
     */
    private void a(com.codename1.j.b.b[] arr, com.codename1.j.b.a aevt) {
        for(int i = 0 ; i < arr.length ; i++) {
            // a consumed event is not passed on to further listeners
            if(aevt == null || !aevt.g()) {
                arr[i].a(aevt);
            }
        }
    }
    
    boolean componentPending;
    private void a(com.codename1.j.b.d[] arr, d_2 evt) {
        // evt must not be null; evt.ar() is read once, so every listener gets the same one of its
        // two methods.
        if(evt.ar()) {
            for(int i = 0 ; i < arr.length ; i++) {
                arr[i].a(evt);
            }
        } else {
            for(int i = 0 ; i < arr.length ; i++) {
                arr[i].b(evt);
            }
        }
    }
    
    /**
     * True only when at least one listener is registered.
     */
    public boolean b() {
        return listeners != null && listeners.size() > 0;
    }
    
    
    /**
     * Static, so it applies to every dispatcher instance at once.
     */
    private static boolean dispatchAllowed = false;

    
    class Dispatch implements Runnable {
        private Object arg;
        private Object[] args;
        
        public Dispatch() {
            // Without deferral the values are captured now, before the firing method clears them.
            if(!deferred) {
                arg = pendingArg;
                args = pendingArray;
            }
        }
        
        @Override
        public final void run() {
            // Guards against running the dispatch on a thread where h.c().g() is false.
            if(!h.c().g()) {
                throw new IllegalStateException("This method should not be invoked by external code!");
            }
            if(deferred) {
                // With deferral the shared runnable takes whatever is pending at the moment it
                // runs.
                arg = pendingArg;
                args = pendingArray;
            }
            if(stringPending) {
                Object[] x = (Object[])arg;
                a((f[])args, (String)x[0], (d)x[1]);
                pendingArg = null;   
                pendingArray = null;
                return;
            }
            if(eventPending) {
                a((com.codename1.j.b.b[])args, (com.codename1.j.b.a)arg);
                return;
            }
            if(componentPending) {
                a((com.codename1.j.b.d[])args, (d_2)arg);
                return;
            }
            if(pairPending) {
                a((com.codename1.j.b.c[])args, ((int[])arg)[0], ((int[])arg)[1]);
                return;
            }
            if(secondPairPending) {
                a((e[])args, ((int[])arg)[0], ((int[])arg)[1]);
                return;
            }
            if(componentArgsPending) {
                Object[] x = (Object[])arg;
                a((com.codename1.a.a[])args, (d_2)x[0], (String)x[1], x[2], x[3]);
            }
        }
    }
    
    /**
     * oldIndex is passed first and newIndex second, matching b(int, int).
     */
    private void a(e[] arr, int oldIndex, int newIndex) {
        for(int i = 0 ; i < arr.length ; i++) {
            arr[i].b(oldIndex, newIndex);
        }
    }

    /**
     * Notifies the listeners with the given pair of values
     *
     * @param oldIndex the first value
     * @param newIndex the second value
     */
    public void b(int oldIndex, int newIndex) {
        if(listeners != null && listeners.size() != 0) {
            boolean invokeNow = h.c().g();
            
            // optimize the common case of single listener
            if(invokeNow && listeners.size() == 1) {
                ((e)listeners.get(0)).b(oldIndex, newIndex);
            } else {
                e[] arr;
                synchronized(this) {
                    arr = new e[listeners.size()];
                    for(int i = 0 ; i < arr.length ; i++) {
                        arr[i] = (e)listeners.get(i);
                    }
                }
                if(invokeNow) {
                    a(arr, oldIndex, newIndex);
                } else {
                    secondPairPending = true;
                    pendingArray = arr;
                    pendingArg = new int[]{oldIndex, newIndex};
                    if(deferred) {
                        h.c().c(dispatcher);
                    } else {
                        h.c().a(new Dispatch());
                    }
                    pendingArray = null;   
                    pendingArg = null;
                }
            }
        }
    }

    /**
     * Fires an event to the listeners
     *
     * @param evt the event being fired
     */
    public void a(com.codename1.j.b.a evt) {
        if(listeners != null && listeners.size() != 0) {
            boolean invokeNow = h.c().g();
            
            // optimize the common case of single listener
            if(invokeNow && listeners.size() == 1) {
                ((com.codename1.j.b.b)listeners.get(0)).a(evt);
            } else {
                com.codename1.j.b.b[] arr;
                synchronized(this) {
                    arr = new com.codename1.j.b.b[listeners.size()];
                    for(int i = 0 ; i < arr.length ; i++) {
                        arr[i] = (com.codename1.j.b.b)listeners.get(i);
                    }
                }
                if(invokeNow) {
                    a(arr, evt);
                } else {
                    eventPending = true;
                    pendingArray = arr;
                    pendingArg = evt;
                    if(deferred) {
                        h.c().c(dispatcher);
                    } else {
                        h.c().a(new Dispatch());
                    }
                    pendingArray = null;   
                    pendingArg = null;
                }
            }
        }
    }

    /**
     * Notifies the listeners about the given component, calling one of two
     * listener methods depending on the component's state
     *
     * @param evt the component being passed on
     */
    public void a(d_2 evt) {
        // evt must not be null; evt.ar() chooses between the listener's a and b methods.
        if(listeners != null && listeners.size() != 0) {
            boolean invokeNow = h.c().g();
            // optimize the common case of single listener
            if(invokeNow && listeners.size() == 1) {
                com.codename1.j.b.d ls = ((com.codename1.j.b.d)listeners.get(0));
                if(evt.ar()) {
                    ls.a(evt);
                } else {
                    ls.b(evt);
                }
            } else {
                com.codename1.j.b.d[] arr;
                synchronized(this) {
                    arr = new com.codename1.j.b.d[listeners.size()];
                    for(int i = 0 ; i < arr.length ; i++) {
                        arr[i] = (com.codename1.j.b.d)listeners.get(i);
                    }
                }
                if(invokeNow) {
                    a(arr, evt);
                } else {
                    componentPending = true;
                    pendingArray = arr;
                    pendingArg = evt;
                    if(deferred) {
                        h.c().c(dispatcher);
                    } else {
                        h.c().a(new Dispatch());
                    }
                    pendingArray = null;   
                    pendingArg = null;
                }
            }
        }
    }
    
    /**
     * Sets whether queued dispatches share one runnable that picks up the
     * pending arguments when it runs, instead of a new runnable per event
     */
    public void a(boolean deferred) {
        // Only affects the pair, second pair, event, component and component-args paths; the
        // string path always queues a new Dispatch.
        this.deferred = deferred;
    }
}
