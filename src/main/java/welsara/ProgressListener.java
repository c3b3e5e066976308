/*
 * Callback that receives an integer progress value through onProgress.
 */
package welsara;

interface ProgressListener {
   void onProgress(int i);
}
