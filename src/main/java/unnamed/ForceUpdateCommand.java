/*
 * Passes the fixed string "force.update" to the IntentWrapper constructor and adds nothing else.
 */
package unnamed;

public final class ForceUpdateCommand extends IntentWrapper {
   public ForceUpdateCommand() {
      super("force.update");
   }
}
