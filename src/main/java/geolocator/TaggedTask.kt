package geolocator

import java.util.concurrent.Executor

class TaggedTask(val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
