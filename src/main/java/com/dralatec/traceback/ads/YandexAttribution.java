/*
 * Uses the StaticFieldAttribution base with source name appmetrica and YandexMetrica as the SDK
 * class.
 */
package com.dralatec.traceback.ads;

import com.yandex.metrica.YandexMetrica;

/**
 * Attribution using Yandex AppMetrica's sdk.
 */
final class YandexAttribution extends StaticFieldAttribution {
    YandexAttribution() {
        super("appmetrica", YandexMetrica.class);
    }
}
