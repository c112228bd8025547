// Stand-in for Yandex AppMetrica (com.yandex.metrica): only the members this project calls.
package com.yandex.metrica;

public class YandexMetrica {
}
