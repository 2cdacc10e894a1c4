// Stand-in for the ads SDK, which no registry serves here: no ad service is rebuilt. Every load
// answers later, on the main thread, that no ad was filled, so nothing is ever shown.
package com.google.android.gms.ads;

public abstract class AdListener extends AdLoadCallback<Void> {
}
