package xyz.cyvedor.dialog.deletedialoglib;

public final class R {
    public static final class drawable {
        public static final int bg_button_default = 2130837602;
        public static final int bg_button_selected = 2130837603;
        public static final int lib_dialog_delete_bg = 2130837633;
        public static final int lib_dialog_delete_bg1 = 2130837634;
    }
    public static final class id {
        public static final int lib_dialog_delete_cancel = 2131755643;
        public static final int lib_dialog_delete_context = 2131755641;
        public static final int lib_dialog_delete_del = 2131755642;
        public static final int lib_dialog_info_info = 2131755682;
        public static final int lib_dialog_info_layout = 2131755683;
    }
    public static final class layout {
        public static final int lib_dialog_delete = 2130968762;
        public static final int lib_dialog_info = 2130968763;
    }
    public static final class string {
        public static final int app_name = 2131296340;
    }

}
