// Stand-in for the support chat's connection banner (Zendesk UI, not served): the shrunk static
// lambda body b(view) that a merged runnable calls; the banner is not rebuilt here.
package zendesk.ui.android.common.connectionbanner;

public class ConnectionBannerView {
    public static void b(ConnectionBannerView view) {
    }
}
