package com.live.joystick.core;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The game's own thread. Posted tasks run one after another, in the order they were posted.
 */
public class GameThread extends Thread implements TaskHandler {
    private final LinkedBlockingQueue<Task> tasks = new LinkedBlockingQueue<>();

    public GameThread() {
        super("GameThread");
        setDaemon(true);
    }

    @Override
    public void post(Task task) {
        tasks.add(task);
    }

    @Override
    public void run() {
        try {
            while (true) {
                Task task = tasks.take();
                try {
                    task.run();
                } catch (RuntimeException e) {
                    // one failing task must not stop the tasks after it
                    e.printStackTrace();
                }
            }
        } catch (InterruptedException e) {
            // the thread ends
        }
    }
}
