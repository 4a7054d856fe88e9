/*
 * Hands out one lazily created DataManager, built on first getInstance through double-checked
 * locking.
 */
package data.manager;

public class DataManager {
    public static String name = "CreateDataManager";
    private static DataManager instance;

    private DataManager() {
    }

    public static DataManager getInstance() {
        if (instance == null) {
            // The lock and second null check keep racing threads from each building an instance.
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }
}
