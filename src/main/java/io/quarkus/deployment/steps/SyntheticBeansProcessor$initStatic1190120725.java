/*
 * Collects three objects from the shared StartupContext, stored under proxykey115, proxykey90 and
 * proxykey89, into a HashMap under fixed string keys. It then passes that map to a new
 * ArcRecorder's initStaticSupplierBeans, the same pattern the runtime step uses.
 */
package io.quarkus.deployment.steps;

public class SyntheticBeansProcessor$initStatic1190120725 implements io.quarkus.runtime.StartupTask {
  public SyntheticBeansProcessor$initStatic1190120725() {
  }

  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
    Object[] slots = new Object[4];
    deploy_0(context, slots);
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
    slots[0] = new io.quarkus.arc.runtime.ArcRecorder();
    // The map lives in slot 2, and slot 1 of the four-slot array is never filled.
    slots[2] = new java.util.HashMap();
    java.lang.Object messagingContext = context.getValue("proxykey115");
    ((java.util.Map) slots[2]).put("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c", messagingContext);
    java.lang.Object solverManagerConfig = context.getValue("proxykey90");
    ((java.util.Map) slots[2]).put("org_optaplanner_core_config_solver_SolverManagerConfig_97d170e1550eee4afc0af065b78cda302a97674c", solverManagerConfig);
    java.lang.Object solverConfig = context.getValue("proxykey89");
    ((java.util.Map) slots[2]).put("org_optaplanner_core_config_solver_SolverConfig_97d170e1550eee4afc0af065b78cda302a97674c", solverConfig);
    // Slot 3 refers to the same map, so all three entries reach the recorder.
    slots[3] = slots[2];
    ((io.quarkus.arc.runtime.ArcRecorder) slots[0]).initStaticSupplierBeans((java.util.Map) slots[3]);
  }
}
