package com.example.testapp.widget

//频谱
data class SpectrumData(
    var left: Float,
    var right: Float,
    var top: Float,
    var bottom: Float,
    var color: String
)
