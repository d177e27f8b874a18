/*
 * Holds one report made of one or more files, an identifier and a metadata map copied from p0.g at
 * construction, always typed JAVA. The first file names the report, and remove() logs and deletes
 * every file.
 */
package com.crashlytics.android.e;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class z implements o0 {
  private final Map<String, String> b;
  
  private final File[] a;
  
  private final String c;
  
  public z(String identifier, File[] files) {
    this.a = files;
    this.b = new HashMap<String, String>(p0.g);
    this.c = identifier;
  }
  
  public Map<String, String> a() {
    return Collections.unmodifiableMap(this.b);
  }
  
  /**
   * Assumes a non-empty array, because index 0 is read here and in getFileName().
   */
  public File b() {
    return this.a[0];
  }
  
  public File[] c() {
    return this.a;
  }
  
  public String getFileName() {
    return this.a[0].getName();
  }
  
  public String getIdentifier() {
    return this.c;
  }
  
  public o0.a_2 getType() {
    return o0.a_2.JAVA;
  }
  
  public void remove() {
    for (File file : this.a) {
      f.a.a.a.c_2.p().a("CrashlyticsCore", "Removing invalid report file at " + file.getPath());
      file.delete();
    } 
  }
}
