/*
 * Holds monitors for the defineClass property, forwards each event to the live ones and removes
 * terminated ones in the same pass.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

final class ClassLoader_UnsafeClassDefinitionMonitor_Set extends AbstractMonitorSet<ClassLoader_UnsafeClassDefinitionMonitor> {

	ClassLoader_UnsafeClassDefinitionMonitor_Set(){
		this.size = 0;
		this.elements = new ClassLoader_UnsafeClassDefinitionMonitor[4];
	}

	final void event_defineClass(JoinPoint.StaticPart joinpoint, String name) {
		int aliveIndex = 0;
		// Slots below size must be non-null. Live monitors shift down in order: size 2 with
		// element 0 terminated leaves element 1 at index 0 and size 1.
		for(int i = 0; i < size; i++){
			ClassLoader_UnsafeClassDefinitionMonitor monitor;
			if((monitor = elements[i]).isTerminated()){ continue; }
			elements[aliveIndex++] = monitor;
			monitor.event_defineClass(joinpoint, name);
		}
		// Nulls the freed slots so removed monitors can be garbage collected.
		for(int i = aliveIndex; i < size; i++){
			elements[i] = null;
		}
		size = aliveIndex;
	}

}
