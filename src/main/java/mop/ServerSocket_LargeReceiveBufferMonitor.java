/*
 * Finite-state monitor for one ServerSocket that tracks creation, bind and large receive-buffer
 * settings. Each event method moves Prop_1_state through a lookup table and sets the match flag
 * when the new state is 4. Prop_1_event_set ignores sizes of 64 KiB or less. Static counters
 * record the monitors created, cloned, collected and terminated. terminateInternal marks the
 * monitor terminated once its socket parameter is dead after at least one event.
 */
package mop;

class ServerSocket_LargeReceiveBufferMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
    /**
     * A clone counts as a new monitor, so the total is raised before the shallow copy. The class
     * implements Cloneable, so the catch only wraps the checked exception.
     */
    protected Object clone() {
        ServerSocket_LargeReceiveBuffer_Monitor_num++;
        try {
            ServerSocket_LargeReceiveBufferMonitor ret = (ServerSocket_LargeReceiveBufferMonitor) super.clone();
          return ret;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    /**
     * Class-wide counters shared by every instance and read by the report aspect. getEventCounters
     * and getCategoryCounters copy them into new maps on each call.
     */
    protected static long ServerSocket_LargeReceiveBuffer_Monitor_num = 0;
    protected static long ServerSocket_LargeReceiveBuffer_CollectedMonitor_num = 0;
    protected static long ServerSocket_LargeReceiveBuffer_TerminatedMonitor_num = 0;
    protected static long ServerSocket_LargeReceiveBuffer_bind_num = 0;
    protected static long ServerSocket_LargeReceiveBuffer_set_num = 0;
    protected static long ServerSocket_LargeReceiveBuffer_create_unbound_num = 0;
    protected static long ServerSocket_LargeReceiveBuffer_create_bound_num = 0;
    protected static long ServerSocket_LargeReceiveBuffer_1_match_num = 0;

    public static long getTotalMonitorCount() {
        return ServerSocket_LargeReceiveBuffer_Monitor_num;
    }

    public static long getCollectedMonitorCount() {
        return ServerSocket_LargeReceiveBuffer_CollectedMonitor_num;
    }

    public static long getTerminatedMonitorCount() {
        return ServerSocket_LargeReceiveBuffer_TerminatedMonitor_num;
    }

    public static java.util.Map<String, Long> getEventCounters() {
        java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
        eventCounters.put("bind", ServerSocket_LargeReceiveBuffer_bind_num);
        eventCounters.put("set", ServerSocket_LargeReceiveBuffer_set_num);
        eventCounters.put("create_unbound", ServerSocket_LargeReceiveBuffer_create_unbound_num);
        eventCounters.put("create_bound", ServerSocket_LargeReceiveBuffer_create_bound_num);
        return eventCounters;
    }

    public static java.util.Map<String, Long> getCategoryCounters() {
        java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
        categoryCounters.put("match", ServerSocket_LargeReceiveBuffer_1_match_num);
        return categoryCounters;
    }

    /**
     * Every monitor starts in state 0, before any creation event.
     */
    ServerSocket_LargeReceiveBufferMonitor() {
        Prop_1_state = 0;
        ServerSocket_LargeReceiveBuffer_Monitor_num++;
    }

    /* Property */
    /* FSM: */
    int Prop_1_state;
    /**
     * Each table is indexed by the current state and gives the next state, with 5 acting as a
     * sink. Example: new ServerSocket() gives 2, a large set stays at 2, bind gives 3, and another
     * large set gives 4, which is a match. ServerSocket(port) gives 1, and a large set then goes
     * straight to 4.
     */
    static final int Prop_1_transition_create_bound[]  = { 1, 5, 5, 5, 5, 5};
    static final int Prop_1_transition_create_unbound[]  = { 2, 5, 5, 5, 5, 5};
    static final int Prop_1_transition_bind[]  = { 5, 5, 3, 3, 5, 5};
    static final int Prop_1_transition_set[]  = { 5, 4, 2, 4, 5, 5};

    /* Category */
    boolean ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match;

    public final int getState() {
        return Prop_1_state;
    }

    /* Event create_bound */
    final boolean Prop_1_event_create_bound(org.aspectj.lang.JoinPoint.StaticPart MOP_JoinPointStaticPart, java.net.ServerSocket sock) {
        // RVM_lastevent is an inherited field. terminateInternal reads it to know that an event
        // has been seen.
        RVM_lastevent = 0;

        Prop_1_state = Prop_1_transition_create_bound[Prop_1_state];
        ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match = (Prop_1_state == 4) ;

        return true;
    }

    /* Event create_unbound */
    final boolean Prop_1_event_create_unbound(org.aspectj.lang.JoinPoint.StaticPart MOP_JoinPointStaticPart, java.net.ServerSocket sock) {
        RVM_lastevent = 1;

        Prop_1_state = Prop_1_transition_create_unbound[Prop_1_state];
        ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match = (Prop_1_state == 4) ;

        return true;
    }

    /* Event bind */
    final boolean Prop_1_event_bind(org.aspectj.lang.JoinPoint.StaticPart MOP_JoinPointStaticPart, java.net.ServerSocket sock) {
        RVM_lastevent = 2;

        Prop_1_state = Prop_1_transition_bind[Prop_1_state];
        ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match = (Prop_1_state == 4) ;

        return true;
    }

    /* Event set */
    final boolean Prop_1_event_set(org.aspectj.lang.JoinPoint.StaticPart MOP_JoinPointStaticPart, java.net.ServerSocket sock, int size) {
        // Example: size 65536 equals 64*1024, so nothing changes and the method returns false.
        // Only 65537 or more moves the machine.
        if (!( size > (64*1024))) {
            return false;
        }

        RVM_lastevent = 3;

        Prop_1_state = Prop_1_transition_set[Prop_1_state];
        ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match = (Prop_1_state == 4) ;

        return true;
    }

    /* Handlers */
    final void Prop_1_handler_match (org.aspectj.lang.JoinPoint.StaticPart MOP_JoinPointStaticPart ) {
        // Only the match counter depends on the flag. The two log lines below print on every call.
        if(ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match)
        {
            ServerSocket_LargeReceiveBuffer_1_match_num++;
        }
        com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification ServerSocket_LargeReceiveBuffer has been violated on line " + (com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(MOP_JoinPointStaticPart)) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ServerSocket_LargeReceiveBuffer.html");

        com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "A receive window large than 64K bytes must be set before the server socket is bound.");
    }

    /**
     * Returns the monitor to its initial state and clears the last event, which makes
     * terminateInternal return early.
     */
    final void reset() {
        RVM_lastevent = -1;
        Prop_1_state = 0;
        ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match = false;
    }

    /**
     * Tracks whether the monitored socket is still alive. Index 0 is the only parameter.
     */
    boolean alive_parameters_0 = true; /* ServerSocket sock */

    /**
     * idnum 0 means the socket parameter died. If an event was seen and the socket is dead, the
     * monitor is terminated and counted. A live socket leaves it running.
     */
    protected final void terminateInternal(int idnum) {
        switch(idnum) {
            case 0:
            alive_parameters_0 = false;
            break;
        }
        switch(RVM_lastevent) {
            case -1:
                return;
            case 0: { //create_bound
                if(alive_parameters_0) { //sock
                   //monitor not dead
                   break;
                }
                RVM_terminated = true;
                ServerSocket_LargeReceiveBuffer_TerminatedMonitor_num++;
            }
            break;
            case 1: { //create_unbound
                if(alive_parameters_0) { //sock
                   //monitor not dead
                   break;
                }
                RVM_terminated = true;
                ServerSocket_LargeReceiveBuffer_TerminatedMonitor_num++;
            }
            break;
            case 2: { //bind
                if(alive_parameters_0) { //sock
                   //monitor not dead
                   break;
                }
                RVM_terminated = true;
                ServerSocket_LargeReceiveBuffer_TerminatedMonitor_num++;
            }
            break;
            case 3: { //set
                if(alive_parameters_0) { //sock
                   //monitor not dead
                   break;
                }
                RVM_terminated = true;
                ServerSocket_LargeReceiveBuffer_TerminatedMonitor_num++;
            }
            break;
        }
    }

    /**
     * Four events and six states match the four tables of six entries above.
     */
    public static int getNumberOfEvents() {
        return 4;
    }

    public static int getNumberOfStates() {
        return 6;
    }

    /**
     * Counts monitors reclaimed by the garbage collector. The finally block keeps the superclass
     * finalizer running even if the increment throws.
     */
    protected void finalize() throws Throwable
    {
        try {
            ServerSocket_LargeReceiveBuffer_CollectedMonitor_num++;
        } finally {
            super.finalize();
        }
    }

}
