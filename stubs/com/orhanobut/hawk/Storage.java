// Stand-in for Hawk 1.x (com.orhanobut.hawk), not served by Maven Central (the served 2.x lacks
// these members): where Hawk keeps its encoded values.
package com.orhanobut.hawk;

public interface Storage {

    boolean put(String key, String value);

    String get(String key);

    boolean delete(String key);

    boolean contains(String key);
}
