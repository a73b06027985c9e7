/*
 * Holds the URLConnection_SetBeforeConnectMonitor instances for one connection and passes each set
 * or connect event to the live ones. Each dispatch also compacts the array, dropping terminated
 * monitors. It records whether any monitor reached the fail category on that event.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.net.URLConnection;

import org.aspectj.lang.JoinPoint;

final class URLConnection_SetBeforeConnectMonitor_Set extends
        AbstractMonitorSet<URLConnection_SetBeforeConnectMonitor> {

    /**
     * Reset to false at the start of each event, then ORed with each live monitor's fail flag, so
     * it reflects only the latest event.
     */
    boolean failURLConnectionSetBeforeConnectMonitorProp1;

    URLConnection_SetBeforeConnectMonitor_Set() {
        this.size = 0;
        // Starts empty with room for four monitors; entries below size are expected to be
        // non-null, since each one has isTerminated called on it.
        this.elements = new URLConnection_SetBeforeConnectMonitor[4];
    }

    final void event_set(JoinPoint.StaticPart joinpoint, URLConnection c) {
        failURLConnectionSetBeforeConnectMonitorProp1 = false;
        int numAlive = 0;
        // Live monitors slide to the front in order; e.g. size 3 with A live, B terminated, C live
        // ends as A, C with size 2.
        for (int i = 0; i < this.size; i++) {
            URLConnection_SetBeforeConnectMonitor monitor = this.elements[i];
            if (!monitor.isTerminated()) {
                this.elements[numAlive++] = monitor;
                URLConnection_SetBeforeConnectMonitor monitorfinalMonitor = monitor;
                monitor.Prop_1_event_set(joinpoint, c);
                 failURLConnectionSetBeforeConnectMonitorProp1 |= monitorfinalMonitor.URLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail;
                    // A monitor's flag is read only after it has handled the event, and its fail
                    // handler then runs at once with the same join point.
                    if(monitorfinalMonitor.URLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail) {
                        monitorfinalMonitor.Prop_1_handler_fail(joinpoint);
                        
                    }
                  
            }
        }
        // Clearing the tail drops references to removed monitors so they can be garbage collected.
        for (int i = numAlive; i < this.size; i++) {
            this.elements[i] = null;
        }
        this.size = numAlive;
    }
    final void event_connect(JoinPoint.StaticPart joinpoint, URLConnection c) {
        failURLConnectionSetBeforeConnectMonitorProp1 = false;
        int numAlive = 0;
        for (int i = 0; i < this.size; i++) {
            URLConnection_SetBeforeConnectMonitor monitor = this.elements[i];
            if (!monitor.isTerminated()) {
                this.elements[numAlive++] = monitor;
                URLConnection_SetBeforeConnectMonitor monitorfinalMonitor = monitor;
                monitor.Prop_1_event_connect(joinpoint, c);
                 failURLConnectionSetBeforeConnectMonitorProp1 |= monitorfinalMonitor.URLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail;
                    if(monitorfinalMonitor.URLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail) {
                        monitorfinalMonitor.Prop_1_handler_fail(joinpoint);
                        
                    }
                  
            }
        }
        for (int i = numAlive; i < this.size; i++) {
            this.elements[i] = null;
        }
        this.size = numAlive;
    }
}
