/*
 * Value handed to subscribers at each compression step: the source file, the file to use as
 * output, a state and an error text. CompressRequest sets the state and error text after
 * construction.
 */
package com.torbenia.wwdz.compressor;

import java.io.File;
import java.util.Locale;

public final class CompressResult {
    /**
     * Stays empty unless a failure sets it, and it can be null when the failing throwable had no
     * message.
     */
    private String errorMsg = "";
    private CompressState state = CompressState.PROCESS;
    private final File originalFile;
    private final File compressFile;

    public CompressResult(File originalFile, File compressFile) {
        this.originalFile = originalFile;
        this.compressFile = compressFile;
    }

    /**
     * Size in MiB with two decimals in the default locale; for example, 1,572,864 bytes gives
     * "(1.50MB)". A null file gives an empty string.
     */
    private String formatSize(File file){
        if(file == null){
            return "";
        }
        return String.format(Locale.getDefault(),"(%.2fMB)",file.length()/1024f/1024f);
    }

    public File getCompressFile() {
        return compressFile;
    }

    /**
     * 失败时错误信息
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    public File getOriginalFile() {
        return originalFile;
    }

    public CompressState getState() {
        return state;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setState(CompressState state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "CompressResult{" +
                "originalFile=" + originalFile.getName() + formatSize(originalFile) +
                ", compressFile=" + compressFile.getName() + formatSize(compressFile)+
                ", state=" + state +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    public enum CompressState {
        /**
         * 压缩处理中
         */
        PROCESS,
        /**
         * 压缩成功
         */
        SUCCESS,
        /**
         * 压缩失败
         */
        FAIL
    }
}
