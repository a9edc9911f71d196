/*
 * Starts work, either plainly or tagged with a caller-chosen request code.
 */
package com.elsavio.ibase.task.core;

public interface IExecuter {
    public void execute();

    public void executeWithCode(int requestCode);
}
