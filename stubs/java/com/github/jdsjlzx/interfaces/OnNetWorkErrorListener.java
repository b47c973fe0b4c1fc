// Stand-in for LRecyclerView's OnNetWorkErrorListener (not served).
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
