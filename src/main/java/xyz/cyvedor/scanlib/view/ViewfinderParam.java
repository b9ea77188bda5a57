package xyz.cyvedor.scanlib.view;

/**
 * @remark 扫描框参数配置
 */
public class ViewfinderParam {
    // 扫描框的宽度
    public int scanBoxWidth = 0;
    // 扫描框的高度
    public int scanBoxHeight = 0;
    // 扫描框的marginTop
    public int scanBoxMarginTop = -1;
    // 标题栏高度
    public int titleHeight = 0;
}
