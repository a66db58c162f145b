/*
 * A fixed-capacity first-in first-out queue over a LinkedList that evicts its oldest element to
 * make room.
 */
package com.rendania.upup.comm.utils

import java.util.LinkedList

class LimitQueue<E>(val limit: Int) {
    private val queue: LinkedList<E> = LinkedList()

    fun offer(e: E) {
        // With limit 2, offering c to [a, b] yields [b, c].
        if (queue.size >= limit) {
            queue.poll()
        }
        queue.offer(e)
    }

    fun getData(): List<E> {
        return queue
    }
    fun setData(vararg args: E) {
        // Each argument goes through offer, so eviction applies.
        args.forEach { offer(it) }
    }

    fun size(): Int {
        return queue.size
    }

    fun get(position: Int): E {
        return queue[position]
    }

    fun getFirst(): E {
        return queue.first
    }

    fun getLast(): E {
        return queue.last
    }
}
