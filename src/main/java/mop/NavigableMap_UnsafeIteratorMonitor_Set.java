/*
 * Keeps an array of NavigableMap_UnsafeIteratorMonitor instances and passes each incoming event to
 * every one that is still running. All five event methods make the same single pass. They drop
 * terminated monitors by sliding the survivors toward the front, forward the event to each
 * survivor, OR the survivors' match flags into matchNavigableMapUnsafeIteratorMonitorProp1, and
 * call the match handler on each monitor that matched. Afterwards the freed tail slots are nulled
 * and size shrinks to the survivor count. Slots below size then hold only monitors that were alive
 * when the event arrived.
 */
package mop;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.Set;

final class NavigableMap_UnsafeIteratorMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<NavigableMap_UnsafeIteratorMonitor> {
    /**
     * Result of the latest event: true when at least one surviving monitor matched. Each event
     * method clears it before its loop.
     */
    boolean matchNavigableMapUnsafeIteratorMonitorProp1;
    
    NavigableMap_UnsafeIteratorMonitor_Set(){
        this.size = 0;
        // Starts empty with room for four monitors; size, not the array length, counts the slots
        // in use.
        this.elements = new NavigableMap_UnsafeIteratorMonitor[4];
    }

    /**
     * Example with elements [A, B, C], size 3 and B terminated: A stays in slot 0, B is skipped, C
     * is copied to slot 1 and gets the event, slot 2 is nulled and size becomes 2. The terminated
     * check comes before the event is sent, so a monitor that becomes terminated during this pass
     * stays until a later call.
     */
    final void event_getset(org.aspectj.lang.JoinPoint.StaticPart joinpoint, NavigableMap m, Set s) {
        // With size 0 the loop never runs and the flag stays false.
        matchNavigableMapUnsafeIteratorMonitorProp1 = false;
        int numAlive = 0;
        for(int i = 0; i < size; i++){
            NavigableMap_UnsafeIteratorMonitor monitor = elements[i];
            if (!monitor.isTerminated()) {
                // numAlive never exceeds the loop index, so this write only overwrites a slot
                // already visited.
                elements[numAlive++] = monitor;
                NavigableMap_UnsafeIteratorMonitor monitorfinalMonitor = monitor;
                monitor.Prop_1_event_getset(joinpoint, m, s);
                matchNavigableMapUnsafeIteratorMonitorProp1 |= monitorfinalMonitor.NavigableMap_UnsafeIteratorMonitor_Prop_1_Category_match;
                if (monitorfinalMonitor.NavigableMap_UnsafeIteratorMonitor_Prop_1_Category_match) {
                    monitorfinalMonitor.Prop_1_handler_match( joinpoint);
                }
            }
        }

        // Clears references to dropped monitors so the array no longer keeps them reachable.
        for(int i = numAlive; i < size; i++){
            elements[i] = null;
        }

        size = numAlive;
    }

    /**
     * Same pass as event_getset, forwarding the set and the iterator; the index is i1 because i
     * names the Iterator parameter.
     */
    final void event_getiter(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Set s, Iterator i) {
        matchNavigableMapUnsafeIteratorMonitorProp1 = false;
        int numAlive = 0;
        for(int i1 = 0; i1 < size; i1++){
            NavigableMap_UnsafeIteratorMonitor monitor = elements[i1];
            if (!monitor.isTerminated()) {
                elements[numAlive++] = monitor;
                NavigableMap_UnsafeIteratorMonitor monitorfinalMonitor = monitor;
                monitor.Prop_1_event_getiter(joinpoint, s, i);
                matchNavigableMapUnsafeIteratorMonitorProp1 |= monitorfinalMonitor.NavigableMap_UnsafeIteratorMonitor_Prop_1_Category_match;
                if (monitorfinalMonitor.NavigableMap_UnsafeIteratorMonitor_Prop_1_Category_match) {
                    monitorfinalMonitor.Prop_1_handler_match( joinpoint);
                }
            }
        }

        for(int i1 = numAlive; i1 < size; i1++){
            elements[i1] = null;
        }

        size = numAlive;
    }

    /**
     * Same pass, forwarding only the map.
     */
    final void event_modifyMap(org.aspectj.lang.JoinPoint.StaticPart joinpoint, NavigableMap m) {
        matchNavigableMapUnsafeIteratorMonitorProp1 = false;
        int numAlive = 0;
        for(int i = 0; i < size; i++){
            NavigableMap_UnsafeIteratorMonitor monitor = elements[i];
            if (!monitor.isTerminated()) {
                elements[numAlive++] = monitor;
                NavigableMap_UnsafeIteratorMonitor monitorfinalMonitor = monitor;
                monitor.Prop_1_event_modifyMap(joinpoint, m);
                matchNavigableMapUnsafeIteratorMonitorProp1 |= monitorfinalMonitor.NavigableMap_UnsafeIteratorMonitor_Prop_1_Category_match;
                if (monitorfinalMonitor.NavigableMap_UnsafeIteratorMonitor_Prop_1_Category_match) {
                    monitorfinalMonitor.Prop_1_handler_match( joinpoint);
                }
            }
        }

        for(int i = numAlive; i < size; i++){
            elements[i] = null;
        }

        size = numAlive;
    }

    /**
     * Same pass, forwarding only the set.
     */
    final void event_modifySet(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Set s) {
        matchNavigableMapUnsafeIteratorMonitorProp1 = false;
        int numAlive = 0;
        for(int i = 0; i < size; i++){
            NavigableMap_UnsafeIteratorMonitor monitor = elements[i];
            if (!monitor.isTerminated()) {
                elements[numAlive++] = monitor;
                NavigableMap_UnsafeIteratorMonitor monitorfinalMonitor = monitor;
                monitor.Prop_1_event_modifySet(joinpoint, s);
                matchNavigableMapUnsafeIteratorMonitorProp1 |= monitorfinalMonitor.NavigableMap_UnsafeIteratorMonitor_Prop_1_Category_match;
                if (monitorfinalMonitor.NavigableMap_UnsafeIteratorMonitor_Prop_1_Category_match) {
                    monitorfinalMonitor.Prop_1_handler_match( joinpoint);
                }
            }
        }

        for(int i = numAlive; i < size; i++){
            elements[i] = null;
        }

        size = numAlive;
    }

    /**
     * Same pass for an iterator use; i1 again keeps the Iterator parameter visible.
     */
    final void event_useiter(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Iterator i) {
        matchNavigableMapUnsafeIteratorMonitorProp1 = false;
        int numAlive = 0;
        for(int i1 = 0; i1 < size; i1++){
            NavigableMap_UnsafeIteratorMonitor monitor = elements[i1];
            if (!monitor.isTerminated()) {
                elements[numAlive++] = monitor;
                NavigableMap_UnsafeIteratorMonitor monitorfinalMonitor = monitor;
                monitor.Prop_1_event_useiter(joinpoint, i);
                matchNavigableMapUnsafeIteratorMonitorProp1 |= monitorfinalMonitor.NavigableMap_UnsafeIteratorMonitor_Prop_1_Category_match;
                if (monitorfinalMonitor.NavigableMap_UnsafeIteratorMonitor_Prop_1_Category_match) {
                    monitorfinalMonitor.Prop_1_handler_match( joinpoint);
                }
            }
        }

        for(int i1 = numAlive; i1 < size; i1++){
            elements[i1] = null;
        }

        size = numAlive;
    }
}
