/*
 * Holds the encode monitors that share one parameter binding and forwards each encode event to
 * every monitor that has not terminated. It drops terminated monitors in the same pass, moving
 * survivors left in their original order and nulling the freed tail slots.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

final class URLEncoder_EncodeUTF8Monitor_Set extends AbstractMonitorSet<URLEncoder_EncodeUTF8Monitor>{
	URLEncoder_EncodeUTF8Monitor_Set(){
		this.size = 0;
		this.elements = new URLEncoder_EncodeUTF8Monitor[4];
	}

	final void event_encode(
			JoinPoint.StaticPart staticpart_encode,String enc) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			URLEncoder_EncodeUTF8Monitor monitor = elements[i];
			if(!monitor.isTerminated()){
				elements[numAlive++] = monitor;
				
				monitor.event_encode(staticpart_encode,enc);
			}
		}
		for(int i = numAlive; i < size; i++)
			elements[i] = null;
		size = numAlive;
	}

}
