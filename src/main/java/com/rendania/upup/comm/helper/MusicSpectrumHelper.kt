/*
 * Turns volume readings into bar heights and color lists for a MusicSpectrumBar and pushes them to
 * it through setData. There are two display modes. refreshVolume fills every bar with a random
 * height up to the level set by the volume. calculateVolume records one height per call in a
 * fixed-length queue, which refreshVolumeWave then draws. colorList is shared state: initColorList
 * sets it, refreshVolume replaces it on every call, and every setData call needs it to be
 * non-null.
 */
package com.rendania.upup.comm.helper

import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.utils.LimitQueue
import com.rendania.upup.comm.widget.MusicSpectrumBar
import kotlin.math.ceil
import kotlin.random.Random

class MusicSpectrumHelper(private var mMusicSpectrumBar: MusicSpectrumBar) {
    /**
     * This is the bar's own height array, which refreshVolume overwrites in place;
     * refreshVolumeWave replaces it with a new array built from the queue.
     */
    private var highD = mMusicSpectrumBar.highD

    /*** 最大声音高度 */
    private val maxHeight = 10
    //声音大小最大值
    private val maxVolume: Float = 80f
    //声音大小最小值，小于该值会填至该值
    private val minVolume: Float = 40f
    //颜色切换高度
    private val colorHeight = 5;
    /**
     * The queue is sized to the bar count and filled with the starting heights, so the first wave
     * frame already has a value for every bar.
     */
    private val heightQueue = LimitQueue<Int>(highD.size).apply {
        setData(*highD.toTypedArray())
    }
    private var colorList = mMusicSpectrumBar.colorGrayList

    init {
        mMusicSpectrumBar.setData(highD, colorList!!)
    }

    fun calculateVolume(v: Float) : Int{
        var volume = v
        if (volume > maxVolume) {
            volume = maxVolume
        } else if (volume < minVolume) {
            volume = minVolume
        }
        // 计算需要的高度，向上取整
        var musicHeight = ceil((volume - minVolume) / ((maxVolume - minVolume) / maxHeight)).toInt()
        // Volume is clamped to 40..80 and split into ten 4-unit steps; for example, 60 gives
        // ceil(20/4)=5 and 41 gives ceil(0.25)=1, while 40 gives 0, which is raised to 1 here.
        if (musicHeight == 0) {
            // 如果是0，那么为了显示就给1
            musicHeight = 1
        }

        heightQueue.offer(musicHeight)
        return musicHeight
    }

    /**
     * Any type other than BLACK or BLUE, DEFAULT included, falls back to gray; the next
     * refreshVolume call overrides this choice.
     */
    fun initColorList(type: Int) {
        colorList = when (type) {
            BLACK -> mMusicSpectrumBar.blackColorList
            BLUE -> mMusicSpectrumBar.blueColorList
            else -> mMusicSpectrumBar.colorGrayList
        }
    }

    /***
     * 更新声音大小
     * v在minVolume和maxVolume之间
     */
    fun refreshVolume(v: Float) {
        val mV = when {
            v > maxVolume -> {
                maxVolume
            }

            v < minVolume -> {
                minVolume
            }

            else -> {
                v
            }
        }
        //计算需要的高度 向上取整
        val musicHeight = ceil((mV - minVolume) / ((maxVolume - minVolume) / maxHeight)).toInt()
        logD("musicHeight = $musicHeight,colorHeight = $colorHeight")
        // Heights below 5 stay gray; 56 gives ceil(16/4)=4, which is gray, and 57 gives
        // ceil(4.25)=5, which switches to the colorful list.
        colorList = if (musicHeight < colorHeight) {
            mMusicSpectrumBar.colorGrayList
        } else {
            mMusicSpectrumBar.colorBeautifulList
        }

        // Clamping to at least 1 keeps Random.nextInt(1, mh + 1) on a non-empty range, so quiet
        // input gives every bar height 1.
        val mh = if (musicHeight <= 0) 1 else musicHeight

        logD("colorList = ${colorList?.last()}")

        if (v == 0f) {// 当v等于0的时候，显示最小
            for (i in highD.indices) {
                highD[i] = 1
            }
        } else {
            for (i in highD.indices) {
                highD[i] = Random.nextInt(1, mh + 1)
            }
        }
        mMusicSpectrumBar.setData(highD, colorList!!)
    }

    fun refreshVolumeWave() {
        highD = heightQueue.getData().toIntArray()
        mMusicSpectrumBar.setData(highD, colorList!!)
    }

    companion object {
        const val DEFAULT = 0
        const val BLACK = 1
        const val BLUE = 2
    }

}
