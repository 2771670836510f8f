package io.quarkus.deployment.steps;

/**
 * Hands the IO-thread detector from proxykey36 to the blocking-operation control, so that blocking
 * calls are refused on IO threads and allowed elsewhere.
 */
public class BlockingOperationControlBuildStep$blockingOP558072755 implements io.quarkus.runtime.StartupTask {
  public BlockingOperationControlBuildStep$blockingOP558072755() {
  }

  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
    Object[] slots = new Object[3];
    deploy_0(context, slots);
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
    slots[0] = new io.quarkus.runtime.BlockingOperationRecorder();
    slots[2] = new java.util.ArrayList<>(1);
    ((java.util.List) slots[2]).add(context.getValue("proxykey36"));
    ((io.quarkus.runtime.BlockingOperationRecorder) slots[0]).control(((java.util.List) slots[2]));
  }
}
