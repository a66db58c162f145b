package co.rendania.tmkoffline

class Util {
    companion object {
        /**
         * Other classes load this library too. Loading the same library again in one class loader
         * does nothing.
         */
        init {
            System.loadLibrary("tmk_offline_jni")
        }

        /**
         * 设置是否输出日志.
         */
        external fun setLogEnabled(enable: Boolean)

        /**
         * 获取是否输出日志.
         */
        external fun getLogEnabled(): Boolean

        /**
         * 优化模型.
         * @param filename 模型文件路径.
         * @param newFilename 优化后模型保存的路径.
         * @return 是否优化成功.
         */
        external fun optimizeModel(filename: String, newFilename: String): Boolean
    }
}
