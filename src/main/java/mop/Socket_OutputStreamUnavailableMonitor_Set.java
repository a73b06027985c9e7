/*
 * Holds the group of Socket_OutputStreamUnavailableMonitor instances kept for one socket binding,
 * and passes each socket event on to them. All six event methods run the same pass. Each clears
 * the shared fail flag and walks the inherited elements array up to size. It drops monitors whose
 * isTerminated() is true and packs the survivors to the front. It forwards the event to each
 * survivor and runs that monitor's fail handler if it ends in the fail category. Afterwards the
 * flag tells whether any survivor failed on that event.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.net.Socket;

import org.aspectj.lang.JoinPoint;

final class Socket_OutputStreamUnavailableMonitor_Set extends AbstractMonitorSet<Socket_OutputStreamUnavailableMonitor> {

    // Set when any live monitor reached the fail category on the last event
    boolean failSocketOutputStreamUnavailableMonitorProp1;

    /**
     * Starts empty, with a backing array of four slots.
     */
    Socket_OutputStreamUnavailableMonitor_Set() {
        this.size = 0;
        this.elements = new Socket_OutputStreamUnavailableMonitor[4];
    }

    /**
     * Sends a create_connected event to every live monitor, removing terminated ones in the same
     * single pass.
     */
    final void event_create_connected(JoinPoint.StaticPart joinpoint, Socket sock) {
        // Cleared first so the flag reflects only this event, not a failure left over from an
        // earlier one.
        failSocketOutputStreamUnavailableMonitorProp1 = false;
        int numAlive = 0;
        for(int i = 0; i < size; i++){
            Socket_OutputStreamUnavailableMonitor monitor = this.elements[i];
            // The check runs before dispatch, so a monitor that terminates during this event keeps
            // its slot until the next event's pass.
            if(!(monitor.isTerminated())){
                // Compact live monitors to the front of the array
                elements[numAlive] = monitor;
                // numAlive never exceeds i, so writing at numAlive only overwrites a slot that has
                // already been read.
                numAlive++;
                final Socket_OutputStreamUnavailableMonitor monitorfinalMonitor = monitor;
                monitor.Prop_1_event_create_connected(joinpoint, sock);
                // ORed so that one failing monitor sets the flag for the whole set, whatever order
                // the monitors are in.
                failSocketOutputStreamUnavailableMonitorProp1 |= monitorfinalMonitor.Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail;
                if( monitorfinalMonitor.Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail ) {
                    // Runs per monitor, so three failing monitors produce three handler calls for
                    // one event.
                    monitorfinalMonitor.Prop_1_handler_fail(joinpoint);
                }
            }
        }
        // Clears the slots past the packed survivors so the set no longer holds the dropped
        // monitors. For example, size 5 with monitors 1 and 3 terminated moves 0, 2, 4 to slots 0
        // to 2, nulls slots 3 and 4, and leaves size 3.
        for(int i = numAlive; i < size; i++){
            elements[i] = null;
        }
        // Shrinks size last; later passes read only the first numAlive slots, which are all
        // non-null.
        this.size = numAlive;
    }

    /**
     * Same pass as event_create_connected, forwarding create_unconnected.
     */
    final void event_create_unconnected(JoinPoint.StaticPart joinpoint, Socket sock) {
        failSocketOutputStreamUnavailableMonitorProp1 = false;
        int numAlive = 0;
        for(int i = 0; i < size; i++){
            Socket_OutputStreamUnavailableMonitor monitor = this.elements[i];
            if(!(monitor.isTerminated())){
                // Compact live monitors to the front of the array
                elements[numAlive] = monitor;
                numAlive++;
                final Socket_OutputStreamUnavailableMonitor monitorfinalMonitor = monitor;
                monitor.Prop_1_event_create_unconnected(joinpoint, sock);
                failSocketOutputStreamUnavailableMonitorProp1 |= monitorfinalMonitor.Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail;
                if( monitorfinalMonitor.Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail ) {
                    monitorfinalMonitor.Prop_1_handler_fail(joinpoint);
                }
            }
        }
        for(int i = numAlive; i < size; i++){
            elements[i] = null;
        }
        this.size = numAlive;
    }

    /**
     * Same pass, forwarding connect.
     */
    final void event_connect(JoinPoint.StaticPart joinpoint, Socket sock) {
        failSocketOutputStreamUnavailableMonitorProp1 = false;
        int numAlive = 0;
        for(int i = 0; i < size; i++){
            Socket_OutputStreamUnavailableMonitor monitor = this.elements[i];
            if(!(monitor.isTerminated())){
                // Compact live monitors to the front of the array
                elements[numAlive] = monitor;
                numAlive++;
                final Socket_OutputStreamUnavailableMonitor monitorfinalMonitor = monitor;
                monitor.Prop_1_event_connect(joinpoint, sock);
                failSocketOutputStreamUnavailableMonitorProp1 |= monitorfinalMonitor.Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail;
                if( monitorfinalMonitor.Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail ) {
                    monitorfinalMonitor.Prop_1_handler_fail(joinpoint);
                }
            }
        }
        for(int i = numAlive; i < size; i++){
            elements[i] = null;
        }
        this.size = numAlive;
    }

    /**
     * Same pass, forwarding get.
     */
    final void event_get(JoinPoint.StaticPart joinpoint, Socket sock) {
        failSocketOutputStreamUnavailableMonitorProp1 = false;
        int numAlive = 0;
        for(int i = 0; i < size; i++){
            Socket_OutputStreamUnavailableMonitor monitor = this.elements[i];
            if(!(monitor.isTerminated())){
                // Compact live monitors to the front of the array
                elements[numAlive] = monitor;
                numAlive++;
                final Socket_OutputStreamUnavailableMonitor monitorfinalMonitor = monitor;
                monitor.Prop_1_event_get(joinpoint, sock);
                failSocketOutputStreamUnavailableMonitorProp1 |= monitorfinalMonitor.Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail;
                if( monitorfinalMonitor.Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail ) {
                    monitorfinalMonitor.Prop_1_handler_fail(joinpoint);
                }
            }
        }
        for(int i = numAlive; i < size; i++){
            elements[i] = null;
        }
        this.size = numAlive;
    }

    /**
     * Same pass, forwarding close.
     */
    final void event_close(JoinPoint.StaticPart joinpoint, Socket sock) {
        failSocketOutputStreamUnavailableMonitorProp1 = false;
        int numAlive = 0;
        for(int i = 0; i < size; i++){
            Socket_OutputStreamUnavailableMonitor monitor = this.elements[i];
            if(!(monitor.isTerminated())){
                // Compact live monitors to the front of the array
                elements[numAlive] = monitor;
                numAlive++;
                final Socket_OutputStreamUnavailableMonitor monitorfinalMonitor = monitor;
                monitor.Prop_1_event_close(joinpoint, sock);
                failSocketOutputStreamUnavailableMonitorProp1 |= monitorfinalMonitor.Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail;
                if( monitorfinalMonitor.Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail ) {
                    monitorfinalMonitor.Prop_1_handler_fail(joinpoint);
                }
            }
        }
        for(int i = numAlive; i < size; i++){
            elements[i] = null;
        }
        this.size = numAlive;
    }

    /**
     * Same pass, forwarding shutdown.
     */
    final void event_shutdown(JoinPoint.StaticPart joinpoint, Socket sock) {
        failSocketOutputStreamUnavailableMonitorProp1 = false;
        int numAlive = 0;
        for(int i = 0; i < size; i++){
            Socket_OutputStreamUnavailableMonitor monitor = this.elements[i];
            if(!(monitor.isTerminated())){
                // Compact live monitors to the front of the array
                elements[numAlive] = monitor;
                numAlive++;
                final Socket_OutputStreamUnavailableMonitor monitorfinalMonitor = monitor;
                monitor.Prop_1_event_shutdown(joinpoint, sock);
                failSocketOutputStreamUnavailableMonitorProp1 |= monitorfinalMonitor.Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail;
                if( monitorfinalMonitor.Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail ) {
                    monitorfinalMonitor.Prop_1_handler_fail(joinpoint);
                }
            }
        }
        for(int i = numAlive; i < size; i++){
            elements[i] = null;
        }
        this.size = numAlive;
    }
}
