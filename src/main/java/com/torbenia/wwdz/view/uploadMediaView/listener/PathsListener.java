/*
 * Callback interface that receives the local file paths together with the matching list of server
 * paths.
 */
package com.torbenia.wwdz.view.uploadMediaView.listener;

import java.util.List;

public interface PathsListener {

    void onPathsChanged(List<String> paths, List<String> serverPaths);

}
