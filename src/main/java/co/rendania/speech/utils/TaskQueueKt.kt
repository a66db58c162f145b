package co.rendania.speech.utils
