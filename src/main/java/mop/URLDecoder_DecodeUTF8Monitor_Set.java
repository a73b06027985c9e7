/*
 * Holds URLDecoder_DecodeUTF8Monitor instances and passes each decode event to the live ones,
 * compacting the array as it goes.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

final class URLDecoder_DecodeUTF8Monitor_Set extends
        AbstractMonitorSet<URLDecoder_DecodeUTF8Monitor> {

    URLDecoder_DecodeUTF8Monitor_Set() {
        this.size = 0;
        this.elements = new URLDecoder_DecodeUTF8Monitor[4];
    }

    final void event_decode(JoinPoint.StaticPart joinpoint, java.lang.String enc) {
        int numAlive = 0;
        // Terminated monitors are dropped and the rest keep their order. The tail is then nulled
        // and size is set to the live count. The boolean each monitor returns is ignored.
        for (int i = 0; i < this.size; i++) {
            URLDecoder_DecodeUTF8Monitor monitor = this.elements[i];
            if (!monitor.isTerminated()) {
                this.elements[numAlive++] = monitor;
                monitor.event_decode(joinpoint, enc);
            }
        }
        for (int i = numAlive; i < this.size; i++) {
            this.elements[i] = null;
        }
        this.size = numAlive;
    }
}
