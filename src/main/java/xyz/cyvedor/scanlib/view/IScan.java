package xyz.cyvedor.scanlib.view;

/**
 * Receives only the decoded text, with no bitmap.
 */
public interface IScan {
    /**
     * 当解码成功
     *
     * @param result 结果
     */
    void onScan(String result);
}
