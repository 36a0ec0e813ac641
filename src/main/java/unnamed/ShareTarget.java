package unnamed;

/**
 * One place a ShareDialog can send to. type is its index in ShareDialog.shareTargets and
 * packageNames are the apps that take it; installed, packageName and className are filled in
 * from the apps found when the dialog loads its targets.
 */
public class ShareTarget {

    public final int type;
    public final String[] packageNames;
    public boolean enabled = true;
    public boolean installed;
    public String packageName;
    public String className;

    public ShareTarget(int type, String... packageNames) {
        this.type = type;
        this.packageNames = packageNames;
    }
}
