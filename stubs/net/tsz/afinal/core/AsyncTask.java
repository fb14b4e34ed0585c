/*
 * Small working replacement for the afinal library's AsyncTask: a background task with the
 * platform AsyncTask's steps (onPreExecute, doInBackground, onPostExecute), handed on to it.
 */
package net.tsz.afinal.core;

public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
