// Stand-in for the Flutter loader's description of the app's compiled Dart library and assets.
// The app's hot-patch code reads these fields by name through reflection.
package io.flutter.embedding.engine.loader;

public final class FlutterApplicationInfo {
    private final String aotSharedLibraryName;
    private final String vmSnapshotData;
    private final String isolateSnapshotData;
    private final String flutterAssetsDir;
    private final String domainNetworkPolicy;
    private final String nativeLibraryDir;
    private final boolean clearTextPermitted;

    public FlutterApplicationInfo(String aotSharedLibraryName, String vmSnapshotData, String isolateSnapshotData,
                                  String flutterAssetsDir, String domainNetworkPolicy, String nativeLibraryDir,
                                  boolean clearTextPermitted) {
        this.aotSharedLibraryName = aotSharedLibraryName;
        this.vmSnapshotData = vmSnapshotData;
        this.isolateSnapshotData = isolateSnapshotData;
        this.flutterAssetsDir = flutterAssetsDir;
        this.domainNetworkPolicy = domainNetworkPolicy;
        this.nativeLibraryDir = nativeLibraryDir;
        this.clearTextPermitted = clearTextPermitted;
    }
}
