/*
 * Loads four native libraries in array order, in one of two ways. Until setInitialized is called,
 * they are loaded by library name from the system paths. After that, they are loaded by full path
 * from VideoLibsStorage.LIBS_DIR, and only when librariesExist finds every file there. Either way,
 * the result is true only if every load succeeded.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 加载和管理native库.
 */
public final class NativeLibLoader {
    
    /** native库列表。 */
    private static String[] libNames = new String[] {
        "libstlport_shared.so",
        "libengine.so",
        "libengine_jni.so",
        "libpdf-render-jni.so"
    };
    
    /** 为true时从下载的libs目录加载native库，否则按库名从系统加载。 */
    private static boolean initialized = false;
    
    public static void setInitialized() {
        initialized = true;
    }
    
    /** 加载native扩展库。 */
    public static boolean loadNativeLibs() {
        boolean ret = false;
        if(!initialized) {
            ret = loadByLibraryName();
        } else {
            if(librariesExist()) {
                try {
                    for(String libName : libNames) {
                        // An UnsatisfiedLinkError ends the loop with false, but the libraries
                        // loaded before it stay loaded.
                        System.load(VideoLibsStorage.LIBS_DIR.getAbsolutePath() + "/" + libName);
                    }
                    ret = true;
                } catch(UnsatisfiedLinkError e) {
                }
            }
        }
        
        return ret;
    }

    /** 所有的native库是否都存在。 */
    public static boolean librariesExist() {
        File dir = VideoLibsStorage.LIBS_DIR;
        if (!dir.exists()) {
            return false;
        }

        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return false;
        }

        // Directory entries are skipped, so a folder named like a library does not count as
        // present.
        Map<String, Integer> fileMap = new HashMap<String, Integer>();
        for (File file : files) {
            if (!file.isDirectory()) {
                fileMap.put(file.getName(), 1);
            }
        }

        for (String libName : libNames) {
            if (fileMap.get(libName) == null) {
                return false;
            }
        }

        return true;
    }
    
    private static boolean loadByLibraryName() {
        try {
            for(String libName : libNames) {
                // loadLibrary takes the bare name, so the 3-character prefix and everything from
                // the first dot are removed. For example, "libengine_jni.so" becomes "engine_jni".
                System.loadLibrary(libName.substring("lib".length(), libName.indexOf(".")));
            }
            return true;
        } catch(UnsatisfiedLinkError e) {
        }
        
        return false;
    }
}
