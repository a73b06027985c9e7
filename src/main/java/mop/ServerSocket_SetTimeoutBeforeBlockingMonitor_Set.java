/*
 * Holds the monitors for one socket binding and forwards each event to all of them. Each event
 * method walks the array once, dropping terminated monitors and packing the live ones to the front
 * in their original order. It passes the event to each live monitor and calls that monitor's fail
 * handler when it reached the fail state. The set-wide fail flag records whether any monitor
 * failed during the latest event.
 */
package mop;

import java.net.ServerSocket;

import org.aspectj.lang.JoinPoint;

final class ServerSocket_SetTimeoutBeforeBlockingMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<ServerSocket_SetTimeoutBeforeBlockingMonitor> {
    /**
     * Reset to false at the start of each event and ORed with each monitor's flag, so it stays
     * true even though the handler then resets that monitor.
     */
    boolean failServerSocketSetTimeoutBeforeBlockingMonitorProp1;

    ServerSocket_SetTimeoutBeforeBlockingMonitor_Set() {
        this.size = 0;
        // Starts empty with room for four monitors.
        this.elements = new ServerSocket_SetTimeoutBeforeBlockingMonitor[4];
    }

    final void event_enter(JoinPoint.StaticPart sjp, ServerSocket sock) {
        failServerSocketSetTimeoutBeforeBlockingMonitorProp1 = false;

        // Terminated monitors are dropped while the live ones are compacted in order.
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            ServerSocket_SetTimeoutBeforeBlockingMonitor m = elements[i];
            if (!m.isTerminated()) {
                elements[numAlive] = m;
                numAlive++;

                // Event Action
                m.Prop_1_event_enter(sjp, sock);

                // Categories

                failServerSocketSetTimeoutBeforeBlockingMonitorProp1 |= m.ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail;
                // The monitor's flag must be read and ORed before this call, because the handler
                // resets the monitor and clears the flag.
                if (m.ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail) {
                    m.Prop_1_handler_fail(sjp);
                }


            }

        }
        // Clears slots past the live count so dropped monitors are no longer referenced. Example:
        // with size 3 and the first monitor terminated, the other two move to slots 0 and 1, slot
        // 2 is nulled, and size becomes 2.
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }

    /**
     * Same single pass as event_enter, but each live monitor receives a leave.
     */
    final void event_leave(JoinPoint.StaticPart sjp, ServerSocket sock) {
        failServerSocketSetTimeoutBeforeBlockingMonitorProp1 = false;

        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            ServerSocket_SetTimeoutBeforeBlockingMonitor m = elements[i];
            if (!m.isTerminated()) {
                elements[numAlive] = m;
                numAlive++;

                // Event Action
                m.Prop_1_event_leave(sjp, sock);

                // Categories

                failServerSocketSetTimeoutBeforeBlockingMonitorProp1 |= m.ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail;
                if (m.ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail) {
                    m.Prop_1_handler_fail(sjp);
                }


            }

        }
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }

    /**
     * Same pass with a set event; a zero timeout leaves each monitor's state and flag unchanged,
     * so no handler is triggered by it.
     */
    final void event_set(JoinPoint.StaticPart sjp, ServerSocket sock, int timeout) {
        failServerSocketSetTimeoutBeforeBlockingMonitorProp1 = false;

        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            ServerSocket_SetTimeoutBeforeBlockingMonitor m = elements[i];
            if (!m.isTerminated()) {
                elements[numAlive] = m;
                numAlive++;

                // Event Action
                m.Prop_1_event_set(sjp, sock, timeout);

                // Categories

                failServerSocketSetTimeoutBeforeBlockingMonitorProp1 |= m.ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail;
                if (m.ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail) {
                    m.Prop_1_handler_fail(sjp);
                }


            }

        }
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }

}
