// Stand-in for a message class of AndroidX DataStore's shaded protobuf; ConverterRegistry uses it only as a key.
package androidx.datastore.preferences.protobuf

class p1_2
